package me.obtarex.playerbags;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * A server folder with the built plug-in in plugins/, run on the stand-in server of stubs/ as an
 * admin runs it, with lines typed into its console.
 */
final class TestServer {

	final Path dir;
	private Process process;
	private Writer console;
	private BufferedReader output;
	private int syncs;

	TestServer(Path dir) throws IOException {
		this.dir = dir;
		Files.createDirectories(dir.resolve("plugins"));
		Files.copy(Paths.get(System.getProperty("plugin.jar")), dir.resolve("plugins/PlayerBags.jar"));
	}

	/** Writes plugins/PlayerBags/config.yml; keys left out keep the bundled defaults. */
	TestServer config(String yaml) throws IOException {
		write("plugins/PlayerBags/config.yml", yaml);
		return this;
	}

	/** Adds the plug-in of testplugin/ (another plug-in using the events and BagAPI) as a jar. */
	TestServer withTestPlugin() throws IOException {
		Path classes = Paths.get(System.getProperty("user.dir"), "target/test-classes");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("plugins/BagTest.jar")))) {
			jar.putNextEntry(new JarEntry("plugin.yml"));
			jar.write(Files.readAllBytes(classes.resolve("testplugin/plugin.yml")));
			for (Path c : Files.newDirectoryStream(classes.resolve("me/obtarex/playerbags/testplugin"))) {
				jar.putNextEntry(new JarEntry(classes.relativize(c).toString().replace('\\', '/')));
				jar.write(Files.readAllBytes(c));
			}
		}
		return this;
	}

	void write(String path, String text) throws IOException {
		Files.createDirectories(dir.resolve(path).getParent());
		Files.write(dir.resolve(path), text.getBytes(StandardCharsets.UTF_8));
	}

	String file(String path) throws IOException {
		return new String(Files.readAllBytes(dir.resolve(path)), StandardCharsets.UTF_8);
	}

	/** Starts the server and returns what it printed up to the given lines' end. */
	String start(String... lines) throws IOException {
		process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-jar", System.getProperty("server.jar")).directory(dir.toFile()).redirectErrorStream(true).start();
		console = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
		output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		return send(lines);
	}

	/** Types the lines and returns what the server printed while it handled them. */
	String send(String... lines) throws IOException {
		String sync = "# sync " + (++syncs);
		for (String line : lines) console.write(line + "\n");
		console.write(sync + "\n");
		console.flush();
		StringBuilder out = new StringBuilder();
		for (String line = output.readLine(); line != null && !line.equals("> " + sync); line = output.readLine()) {
			out.append(line).append('\n');
		}
		System.out.print(out);
		return out.toString();
	}

	/** Types "stop" and returns what the server printed until it exited. */
	String stop() throws Exception {
		console.write("stop\n");
		console.close();
		StringBuilder out = new StringBuilder();
		for (String line = output.readLine(); line != null; line = output.readLine()) out.append(line).append('\n');
		if (!process.waitFor(30, TimeUnit.SECONDS)) process.destroyForcibly();
		System.out.print(out);
		return out.toString();
	}

	/** Starts, types the lines, stops, and returns all the server printed. */
	String run(String... lines) throws Exception {
		return start(lines) + stop();
	}
}
