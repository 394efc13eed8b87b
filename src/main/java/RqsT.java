/**
 * Obal pro RQS v JSON datech.
 */
public class RqsT {
	/**
	 * Gson fills this from the JSON key "rqs"; it stays null if the key is absent.
	 */
	Rqs rqs;
	
	@Override
	public String toString() {
		return rqs.toString();
	}
}
