// Stand-in for the ad network's plugin server: serves stubs/wall-plugin.txt on 127.0.0.1:80 at the path of
// WallConstants.getPluginUrl(), 404 elsewhere. stubs/hosts points the URL's host at this machine.
package com.norbevik.plugin.wall;

import com.norbevik.mpwall.support.WallConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PluginServer {
	private static HttpServer server = null;

	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		final String path = URI.create(WallConstants.getPluginUrl()).getPath();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = path.equals(exchange.getRequestURI().getPath())
						? Files.readAllBytes(Paths.get("stubs/wall-plugin.txt")) : null;
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null)
					exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}
}
