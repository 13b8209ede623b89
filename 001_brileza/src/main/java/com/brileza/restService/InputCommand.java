/*
 * Empty class with no fields or methods.
 */
package com.brileza.restService;

public class InputCommand {
}
