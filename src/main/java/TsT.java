/**
 * Obal pro TS v JSON datech.
 */
public class TsT {
	/**
	 * Gson fills this from the JSON key "ts"; it stays null if the key is absent.
	 */
	Ts ts;
	
	@Override
	public String toString() {
		return ts.toString();
	}

}
