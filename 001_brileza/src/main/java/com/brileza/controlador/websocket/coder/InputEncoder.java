/*
 * Serializes a ServerMensaje with Jackson and wraps the result under the key "mensaje", for
 * example {"mensaje":{"tipo":"ESCENARIO",...}}.
 */
package com.brileza.controlador.websocket.coder;

import com.brileza.controlador.websocket.dominio.ServerMensaje;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class InputEncoder {

	public static String encode(ServerMensaje object) {

		final ObjectMapper JSON_MAPPER = new ObjectMapper();
		JSONObject json = new JSONObject();
		
		// If serialization or re-parsing fails, the error is printed and the empty object "{}" is
		// returned instead.
		try {
			json.put("mensaje", new JSONObject(JSON_MAPPER.writeValueAsString(object)));
		} catch (JsonProcessingException ex) {
			System.out.println("Error encode " + ex);
		} catch (JSONException ex) {
			System.out.println("Error encode " + ex);
		}

		return json.toString().trim();
	}

}// clase
