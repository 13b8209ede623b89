/*
 * Contract for a combatant: points, current and next Estado, a Batalla reference, and calls that
 * start, update and stop a fight.
 */
package com.brileza.juego.mundo;

public interface Luchador {

    void upDateLucha(Estado estados);

    int getPuntos();

    void setPuntos(int puntos);

    Estado getEstado();

    void setEstado(Estado estado);

    Estado getSig_estado();

    void setSig_estado(Estado sig_estado);

    public void iniciarPelea();

    public Batalla getBatalla();

    public void setBatalla(Batalla batalla);

    public void pararBatalla();

    public void iniciarBatalla();
}
