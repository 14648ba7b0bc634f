/*
 * Checks the road texts MyService fetches from the stub. An empty answer is replaced by FALLBACK,
 * and a failed request leaves carosabil_info null and is retried on the next window.
 */
package com.lorlazo.catalin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;

public class RoadInfoTest extends Drive {

	static final String FALLBACK = "Nu exista informatii in acest moment. Va rugam incercati mai tarziu";

	@Test
	public void keepsTheServersTextsWithFallbackForAnEmptyOne() {
		texts.put("carosabil", "Drum umed pe DN1");
		window(ON_SIDE, 0);
		assertEquals("Drum umed pe DN1", service.carosabil_info);
		assertEquals(FALLBACK, service.stare_timp);
	}

	@Test
	public void asksAgainAfterAFailedRequest() throws IOException {
		texts.put("carosabil", "Drum uscat");
		// The socket is closed before the window plays, so the proxy port then points where
		// nothing is expected to listen.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", Integer.toString(closed.getLocalPort()));
		}
		window(ON_SIDE, 0);
		assertNull(service.carosabil_info);
		// Restoring the stub's port lets the next window's request succeed.
		System.setProperty("http.proxyPort", Integer.toString(server.port()));
		window(ON_SIDE, 0);
		assertEquals("Drum uscat", service.carosabil_info);
	}
}
