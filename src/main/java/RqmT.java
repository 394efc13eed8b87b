/**
 * Obal pro RQM v JSON datech.
 */
public class RqmT {
	/**
	 * Gson fills this from the JSON key "rqm"; it stays null if the key is absent.
	 */
	Rqm rqm;
	
	@Override
	public String toString() {
		return rqm.toString();
	}
}
