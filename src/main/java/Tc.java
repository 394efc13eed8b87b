/**
 * Testovaci pripad TC v JSON datech.
 */
public class Tc {
	private String prefix;
	private String name;

	public String getPrefix() {
		return prefix;
	}

	public String getName() {
		return name;
	}
}
