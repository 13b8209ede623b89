/*
 * Enumerates eight fixed states, declared in order from REPOSO to MUERTO.
 */
package com.brileza.juego.mundo;

public enum Estado {
    REPOSO,
    ATACANDO,
    BLOQUEANDO,
    LISTO_PARA_ATACAR,
    LISTO_PARA_BLOQUEAR,
    HERIDO,
    RECUPERANDO,
    MUERTO;
}
