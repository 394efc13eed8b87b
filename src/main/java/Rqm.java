/**
 * Polozka pozadavku RQM v JSON datech.
 */
public class Rqm {
	private String prefix;
	private String name;

	public String getPrefix() {
		return prefix;
	}

	public String getName() {
		return name;
	}
}
