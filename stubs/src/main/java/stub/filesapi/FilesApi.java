// Stand-in for the dev.bukkit.org files API (servermods): serves a given JSON file of a project's files.
package stub.filesapi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers /servermods/files?projectIds=&lt;id&gt; on 127.0.0.1 with the contents of a JSON file,
 * re-read on each request (the project ID is not checked). Any other path gets a 404.
 */
public final class FilesApi {

	private final HttpServer server;
	private final Path json;

	private FilesApi(HttpServer server, Path json) {
		this.server = server;
		this.json = json;
	}

	/**
	 * Start the stand-in.
	 *
	 * @param port The port to listen on, or 0 for any free port.
	 * @param json The JSON file to serve.
	 * @return The running stand-in.
	 * @throws IOException If the port cannot be bound.
	 */
	public static FilesApi start(int port, Path json) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		FilesApi api = new FilesApi(server, json);
		server.createContext("/", api::handle);
		server.start();
		return api;
	}

	/**
	 * @return The port the stand-in listens on.
	 */
	public int port() {
		return server.getAddress().getPort();
	}

	/**
	 * Stop the stand-in.
	 */
	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			boolean files = "/servermods/files".equals(exchange.getRequestURI().getPath());
			byte[] body;
			int status;
			if (files) {
				try {
					body = Files.readAllBytes(json);
					status = HttpURLConnection.HTTP_OK;
					exchange.getResponseHeaders().set("Content-Type", "application/json");
				} catch (IOException e) {
					body = ("Cannot read " + json + ": " + e).getBytes("UTF-8");
					status = HttpURLConnection.HTTP_INTERNAL_ERROR;
				}
			} else {
				body = "Not found".getBytes("UTF-8");
				status = HttpURLConnection.HTTP_NOT_FOUND;
			}
			// -1: no body (0 would mean chunked).
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} finally {
			exchange.close();
		}
	}

	/**
	 * Run the stand-in until killed.
	 *
	 * @param args The port and the path of the JSON file.
	 * @throws IOException If the port cannot be bound.
	 */
	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("Usage: FilesApi <port> <files.json>");
			System.exit(2);
		}
		FilesApi api = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Files API stand-in on http://127.0.0.1:" + api.port());
	}
}
