/*
 * Drives the plugin named in plugin.yml through the stub Bukkit console by typing lines and
 * ticking the scheduler, then compares the captured standard output with the expected text.
 */
package ralsaren.alessio26gas.iqcalculator;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
	/**
	 * Collects System.out once the constructor redirects it, so each assertion sees only what the
	 * plugin printed.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Bukkit server;
	private int tick;

	public MainTest() throws Exception {
		System.setOut(new PrintStream(out));
		server = new Bukkit();
	}

	// marks output with its tick
	private String run(int ticks, String... lines) {
		for (String line : lines) server.type(line);
		String log = out.toString();
		// Output from a tick is prefixed with the running tick count, which carries over between
		// run calls in one test; lines printed while typing get no prefix.
		while (ticks-- > 0) {
			out.reset();
			server.tick();
			tick++;
			if (out.size() > 0) log += tick + " " + out;
		}
		out.reset();
		return log;
	}

	@Test
	public void enablesAndDisables() {
		assertEquals("[SampleNetwork] IQ Calculator has been Enabled!\n[SampleNetwork] IQ Calculator has been Disabled!\n", run(0, "stop"));
	}

	@Test
	public void tellsAnOpHisIQThenMakesHimWait() {
		// Discards the enable message so that only the command's output is compared.
		run(0);
		assertEquals("[Steve] Connecting to Mensa's IQ databases...\n10 [Steve] Status: Connecting to 203.0.113.10\n95 [Steve] Status: Connected to 203.0.113.10\n105 [Steve] Status: Retrieving data...\n155 [Steve] Complete!\n165 [Steve] Your IQ is 65.\n", run(165, "op Steve", "Steve: /iq"));
		assertEquals("[Steve] Connecting to Mensa's IQ databases...\n[Steve] Wait before using this command again.\n", run(0, "Steve: /iq"));
	}

	@Test
	public void tellsAnotherPlayersIQ() {
		// Both replies fall due at tick 165, so the single tick below prints them together under
		// one prefix.
		run(164, "op Steve", "Steve: /iq ExampleOwner", "iq Alex1402");
		assertEquals("165 [Steve] ExampleOwner's IQ is 277.\nAlex1402's IQ is 97.\n", run(1));
	}

	@Test
	public void refusesNonOpsAndShowsTheUsage() {
		run(0);
		assertEquals("[Alex] Your IQ is too low to perform this command.\n/iq (player)\n/iq (player)\n", run(165, "Alex: /iq", "iq", "iq A B"));
	}
}
