/*
 * Boots the Spring application from the command line, using this class as its configuration and
 * component-scan root.
 */
package com.brileza;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class EdfictionOfflineApplication {

	public static void main(String[] args) {
		SpringApplication.run(EdfictionOfflineApplication.class, args);
	}

}
