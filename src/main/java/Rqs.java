import java.util.List;

/**
 * Pozadavek RQS v JSON datech, obsahuje bud podpozadavky RQS, nebo polozky RQM.
 */
public class Rqs {
	private String prefix;
	private String name;
	private List<RqsT> rqsList;
	private List<RqmT> rqmList;

	public String getPrefix() {
		return prefix;
	}

	public String getName() {
		return name;
	}

	public List<RqsT> getRqsList() {
		return rqsList;
	}

	public List<RqmT> getRqmList() {
		return rqmList;
	}
}
