/*
 * Handles a bare "inventario" command. It fetches the items held by the player's persona, skips
 * inactive ones, and splits the rest into carried and worn using the boolean "prenda" property. It
 * then builds one sentence and sends it as an Escenario that echoes the input line. It returns
 * true when the command was handled and false otherwise.
 */
package com.brileza.juego.mundo.comandos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Escenario;
import com.brileza.dominio.Item;
import com.brileza.dominio.Propiedades;
import com.brileza.juego.mundo.ElMundo;
import com.brileza.mundo.parser.Parser;

import java.util.ArrayList;
import java.util.List;

public class Inventario {

    public static boolean inventario(ElMundo m, Comando c) {

        Escenario es = new Escenario();
        if (c.getVerbo().getComando().equals("inventario") && c.soloVerbo()) {

            List<Item> objetos = m.getServicios().getItemServicio().getItemPorEntidad(m.getMundo(),
                    m.getJugador().getPersona());
            List<String> objetosString = new ArrayList<>();
            List<String> prendas = new ArrayList<>();
            String _losObjetos = "";
            String _lasPrendas = "";
            if (objetos != null && objetos.size() > 0) {
                for (Item _o : objetos) {
                    if (_o.isActivo()) {
                        Propiedades prenda = m.getServicios().getPropiedadesServicio().get("prenda", _o);
                        // An item with no prenda property counts as carried, not worn.
                        if (prenda == null || !prenda.isValor_bool()) {
                            objetosString.add(_o.getNombreParaMostrar());
                        } else {
                            prendas.add(_o.getNombreParaMostrar());
                        }
                    }
                }
                if (objetosString.size() > 0) {
                    _losObjetos = m.getLang().tienes + Parser.mostrarEnlistaLosObjetos(objetosString) + " ";
                }

                if (prendas.size() > 0) {
                    _lasPrendas = m.getLang().llevasPuesto + Parser.mostrarEnlistaLosObjetos(prendas);
                }

                // Carried items come first, then worn ones, e.g. tienes plus "una llave", a space,
                // then llevasPuesto plus "una capa". If every held item is inactive, the reply is
                // empty rather than notienesNada.
                _losObjetos = _losObjetos + _lasPrendas;
            } else {
                _losObjetos = m.getLang().notienesNada;
            }
            es.setRespuesta(_losObjetos);
            es.setEco(c.getInputLine());
            m.enviarEscenario(es);
            return true;
        }
        return false;
    }
}
