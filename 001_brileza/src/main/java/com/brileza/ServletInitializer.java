/*
 * Lets a servlet container that deploys the application as a WAR start it through Spring Boot. It
 * registers the main application class as the configuration source, just as running main would.
 */
package com.brileza;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class ServletInitializer extends SpringBootServletInitializer {

	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
		return application.sources(EdfictionOfflineApplication.class);
	}

}
