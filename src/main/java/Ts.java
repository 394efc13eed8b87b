import java.util.List;

/**
 * Testovaci sada TS v JSON datech, obsahuje bud podsady TS, nebo testy TC.
 */
public class Ts {
	private String prefix;
	private String name;
	private List<TsT> tsList;
	private List<TcT> tcList;

	public String getPrefix() {
		return prefix;
	}

	public String getName() {
		return name;
	}

	public List<TsT> getTsList() {
		return tsList;
	}

	public List<TcT> getTcList() {
		return tcList;
	}
}
