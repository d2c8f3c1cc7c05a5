package cheatlist;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the cheat-list server that CheckCheat asks: serves stubs/cheatlist.json on
 * loopback, at the path of the address the app names.
 */
public class CheatListServer {
	/** Starts a server and gives its address for the path of the given one. */
	public static String start(String address) throws IOException {
		String path = URI.create(address).getPath();
		byte[] list = Files.readAllBytes(Paths.get("stubs/cheatlist.json"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(path, exchange -> {
			if (!exchange.getRequestURI().getPath().equals(path)) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, list.length);
				exchange.getResponseBody().write(list);
			}
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}
}
