/*
 * Runs Kontrola_Prj_06 in a separate JVM on temporary copies of the two example files, one of them
 * optionally edited by a regex, and checks the exit code and standard error. Each test calls run
 * or runBez, which refreshes err, so every assertion on err must follow the run it checks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Spousti program v samostatnem JVM nad kopii souboru z example/.
 */
public class Kontrola_Prj_06Test {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Standardni chybovy vystup posledniho behu. */
	private String err;

	/**
	 * Zkopiruje priklad, v souboru file (muze byt null) nahradi regex za nahrada a spusti program.
	 * @return navratovy kod programu.
	 */
	private int run(String file, String regex, String nahrada) throws Exception {
		// Both files are always copied, so the program sees a full set; with file null neither is
		// changed.
		for (String f : new String[] {Kontrola_Prj_06.RQM_FILE, Kontrola_Prj_06.TC_FILE}) {
			String text = Files.readString(Paths.get("example", f));
			if (f.equals(file)) {
				text = text.replaceAll(regex, nahrada);
			}
			Files.writeString(dir.getRoot().toPath().resolve(f), text);
		}
		// Same java binary and classpath as the test, with the temporary folder as working
		// directory so relative file names resolve there; only stderr is captured.
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "Kontrola_Prj_06")
				.directory(dir.getRoot()).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Stderr is read before waitFor so the child cannot block on a full pipe.
		err = new String(p.getErrorStream().readAllBytes(), Charset.defaultCharset());
		return p.waitFor();
	}

	/** Odstrani radek s polozkou prefix. */
	private int runBez(String file, String prefix) throws Exception {
		// For example, RQM.02.02 becomes (?m)^.*"RQM\.02\.02".*\n, which deletes the whole line
		// holding that quoted prefix, with the dots matched literally.
		return run(file, "(?m)^.*\"" + prefix.replace(".", "\\.") + "\".*\n", "");
	}

	@Test
	public void pozadavky() throws Exception {
		assertEquals(0, run(null, null, null));
		assertEquals("", err);

		assertEquals(1, runBez(Kontrola_Prj_06.RQM_FILE, "RQM.02.02"));
		assertTrue(err, err.contains("[RQM.02.02]<br>"));
		assertTrue(err, err.contains(": RQM.02.03<br>"));
	}

	@Test
	public void testy() throws Exception {
		assertEquals(1, runBez(Kontrola_Prj_06.TC_FILE, "TC.04.02.03.02"));
		assertTrue(err, err.contains("[TC.04.02.03.02]<br>"));
		assertTrue(err, err.contains(": TC.04.02.03.03<br>"));
	}

	@Test
	public void pojmenovani() throws Exception {
		// $1 keeps the prefix and the opening quote of name and drops the name text, leaving an
		// empty name.
		assertEquals(1, run(Kontrola_Prj_06.TC_FILE, "(\"TC\\.03\\.02\", \"name\": \")[^\"]*", "$1"));
		assertEquals("Za TC.03.02 neni uvedeno pojmenovani pozadavku<br>", err.trim());

		// Removes the name key entirely rather than emptying it.
		assertEquals(1, run(Kontrola_Prj_06.RQM_FILE, ", \"name\": \"Pozadavek 01\\.02\"", ""));
		assertEquals("Za RQM.01.02 neni uvedeno pojmenovani pozadavku<br>", err.trim());
	}

	/** Chybi posledni polozka: nalezeny seznam je kratsi, chybne umisteny se nevypisuje. */
	@Test
	public void chybiPosledni() throws Exception {
		assertEquals(1, runBez(Kontrola_Prj_06.RQM_FILE, "RQM.05.01"));
		assertTrue(err, err.trim().endsWith("[RQM.05.01]<br>"));
	}
}
