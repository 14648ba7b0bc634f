package com.lorlazo.catalin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;

public class RoadInfoTest extends Drive {

	static final String FALLBACK = "Nu exista informatii in acest moment. Va rugam incercati mai tarziu";

	@Test
	public void broadcastsTheServersTextsWithFallbackForAnEmptyOne() {
		texts.put("carosabil", "Drum umed pe DN1");
		window(ON_SIDE, 0);
		assertEquals("Drum umed pe DN1", service.carosabil_info);
		assertEquals(FALLBACK, service.stare_timp);
		window(ON_SIDE, 0);
		List<Intent> sent = shadowOf(application).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals(MyService.MY_ACTION, last.getAction());
		assertEquals("Drum umed pe DN1", last.getStringExtra("DATAPASSED"));
		assertEquals(FALLBACK, last.getStringExtra("STARETIMP"));
	}

	@Test
	public void asksAgainAfterAFailedRequest() throws IOException {
		texts.put("carosabil", "Drum uscat");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", Integer.toString(closed.getLocalPort()));
		}
		window(ON_SIDE, 0);
		assertNull(service.carosabil_info);
		System.setProperty("http.proxyPort", Integer.toString(server.port()));
		window(ON_SIDE, 0);
		assertEquals("Drum uscat", service.carosabil_info);
	}
}
