/**
 * Obal pro TC v JSON datech.
 */
public class TcT {
	/**
	 * Gson fills this from the JSON key "tc"; it stays null if the key is absent.
	 */
	Tc tc;
	
	@Override
	public String toString() {
		return tc.toString();
	}

}
