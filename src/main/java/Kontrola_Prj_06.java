import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Kontroluje, zda soubory {@link #RQM_FILE} a {@link #TC_FILE} obsahuji vsechny
 * prefixy pozadavku a testu ve spravnem poradi a zda ma kazda polozka neprazdne pojmenovani.
 * 
 *  <pre>
 *  RqsT je vzdycky RQS
 *  RqsT.Rqs.RqmT je vzdycky RQM
 *  
 *  TsT je vzdycky TS
 *  TsT.Ts.TcT je vzdycky TC
 *  </pre>
 */
public class Kontrola_Prj_06 {
	/**
	 * Only RQM_FILE and TC_FILE are read; paths are relative to the working directory.
	 */
	public static final String RQM_FILE_TEST = "OKS-06-kostra-RQM.json";
	public static final String RQM_FILE      = "OKS-06-RQM.json";
	public static final String  TC_FILE_TEST = "OKS-06-kostra-TC.json";
	public static final String  TC_FILE      = "OKS-06-TC.json";
	
	/**
	 * Every message ends with an HTML line break plus a newline, so the output reads both as text
	 * and as HTML.
	 */
	private static final String BR = "<br>\n";
	public static final int OK = 0;
	public static final int CHYBA = 1;
	
	/**
	 * Stays OK unless an order check sets CHYBA; main passes it to System.exit.
	 */
	private static int navratovyKod = OK;
	
	/**
	 * Vzor prefixu pozadavku na SW a prefixu jejich vnitrni struktury,
	 * spravne usporadany podle hierarchie pozadavku.
	 */
	private static final String[] reqsVzorStr = {
			"RQS.01", "RQM.01.01", "RQM.01.02",
			"RQS.02", "RQM.02.01", "RQM.02.02", "RQM.02.03",
			"RQS.03", "RQM.03.01", "RQM.03.02", "RQM.03.03",
			"RQS.04", "RQS.04.01", "RQM.04.01.01", "RQM.04.01.02", "RQM.04.01.03", "RQM.04.01.04", "RQM.04.01.05", "RQM.04.01.06", "RQM.04.01.07", "RQM.04.01.08",
					  "RQS.04.02", "RQM.04.02.01", "RQM.04.02.02", "RQM.04.02.03", "RQM.04.02.04", "RQM.04.02.05", "RQM.04.02.06",
					  "RQS.04.03", "RQM.04.03.01", "RQM.04.03.02", "RQM.04.03.03", "RQM.04.03.04", "RQM.04.03.05",
					  "RQS.04.04", "RQM.04.04.01", 
            "RQS.05", "RQM.05.01",
			};

	/**
	 * Expected test prefixes in the pre-order produced by zpracujTc. Each TS is followed by its
	 * sub-TS or its TC items, as in reqsVzorStr.
	 */
	private static final String[] testVzorStr = {		
			"TS.01", "TC.01.01", "TC.01.02",
			"TS.02", "TC.02.01", "TC.02.02", "TC.02.03",
			"TS.03", "TC.03.01", "TC.03.02", "TC.03.03",
			"TS.04", "TS.04.01", "TC.04.01.01", "TC.04.01.02", "TC.04.01.03", "TC.04.01.04", "TC.04.01.05", "TC.04.01.06", "TC.04.01.07", "TC.04.01.08",
					 "TS.04.02",
					          "TS.04.02.01", "TC.04.02.01.01", "TC.04.02.01.02", "TC.04.02.01.03", "TC.04.02.01.04", "TC.04.02.01.05", "TC.04.02.01.06", "TC.04.02.01.07", "TC.04.02.01.08", "TC.04.02.01.09",
					          "TS.04.02.02", "TC.04.02.02.01", "TC.04.02.02.02", "TC.04.02.02.03", "TC.04.02.02.04", "TC.04.02.02.05", "TC.04.02.02.06", "TC.04.02.02.07",
					          "TS.04.02.03", "TC.04.02.03.01", "TC.04.02.03.02", "TC.04.02.03.03", "TC.04.02.03.04",
					          "TS.04.02.04", "TC.04.02.04.01", "TC.04.02.04.02", "TC.04.02.04.03", "TC.04.02.04.04", "TC.04.02.04.05", "TC.04.02.04.06", "TC.04.02.04.07", "TC.04.02.04.08", "TC.04.02.04.09", "TC.04.02.04.10",
							  "TS.04.02.05", "TC.04.02.05.01", "TC.04.02.05.02", "TC.04.02.05.03",
							  "TS.04.02.06", "TC.04.02.06.01", "TC.04.02.06.02",
					 "TS.04.03",
					          "TS.04.03.01", "TC.04.03.01.01",
					          "TS.04.03.02", "TC.04.03.02.01", "TC.04.03.02.02", "TC.04.03.02.03", "TC.04.03.02.04", "TC.04.03.02.05", "TC.04.03.02.06", "TC.04.03.02.07", "TC.04.03.02.08", "TC.04.03.02.09", "TC.04.03.02.10", "TC.04.03.02.11",
					          "TS.04.03.03", "TC.04.03.03.01", "TC.04.03.03.02", "TC.04.03.03.03", "TC.04.03.03.04", "TC.04.03.03.05", "TC.04.03.03.06", "TC.04.03.03.07", "TC.04.03.03.08", "TC.04.03.03.09", "TC.04.03.03.10", "TC.04.03.03.11", "TC.04.03.03.12", "TC.04.03.03.13", "TC.04.03.03.14",
					          "TS.04.03.04", "TC.04.03.04.01",
					 "TS.04.04", "TC.04.04.01", "TC.04.04.02",              
    		"TS.05", "TC.05.01"					          
			};

	// List<String>: umoznuje odecist pomoci removeAll
	private static List<String> reqsVzor = Arrays.asList(reqsVzorStr);
	/**
	 * Arrays.asList gives a fixed-size list, so main copies it into an ArrayList before calling
	 * removeAll.
	 */
	private static List<String> testVzor = Arrays.asList(testVzorStr);
	
	
	/**
	 * Nacte obsah souboru {@link #RQM_FILE}.
	 * @return vraci {@code null} v pripade, ze soubor neexistuje, jinak seznam RQS.
	 */
	private static List<RqsT> readJsonRqm() {
		List<RqsT> rqs = null;

		try (BufferedReader bufferedReader =
			    new BufferedReader(new FileReader(RQM_FILE))) {
			Gson gson = new GsonBuilder()
					.create();
			
			// TypeToken: generic Gson lib
			Type listType = new TypeToken<Collection<RqsT>>(){}.getType();
			// A Collection type token makes Gson build a list, which is then assigned to
			// List<RqsT>.
			rqs = gson.fromJson(bufferedReader, listType);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	    return rqs; 
	}
	
	/**
	 * Nacte obsah souboru {@link #TC_FILE}.
	 * @return vraci {@code null} v pripade, ze soubor neexistuje, jinak seznam TS.
	 */
	private static List<TsT> readJsonTc() {
		List<TsT> ts = null;

		try (BufferedReader bufferedReader =
			    new BufferedReader(new FileReader(TC_FILE))) {
			Gson gson = new GsonBuilder().create();
			
			// TypeToken: generic Gson lib
			Type listType = new TypeToken<Collection<TsT>>(){}.getType();
			ts = gson.fromJson(bufferedReader, listType);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	    return ts; 
	}

	/**
	 * Zpracuje pozadavek na SW a rekurzivne i vsechny jeho podpozadavky az po RQM.
	 * @param rqsT pozadavek RQS
	 * @param pref seznam, do ktereho se pridavaji nalezene prefixy
	 */
	private static void zpracujRqm(RqsT rqsT, List<String> pref) {
		// Pre-order: a prefix is added before its children, so the list follows the nesting order
		// used in the patterns.
		Rqs rqs = rqsT.rqs;
		String prefixS = rqs.getPrefix();
		String nameS = rqs.getName();
		pref.add(prefixS);
		kontrolaName(prefixS, nameS);
		
		List<RqsT> listS = rqs.getRqsList();
		// A nested RQS list takes precedence; the RQM list is read only when rqsList is null.
		if (listS != null) {
			for (RqsT rqss: listS) {
				zpracujRqm(rqss, pref);
			}
		}
		else {
			List<RqmT> listR = rqs.getRqmList();
			if (listR != null) {
				for (RqmT tm: listR) {
					Rqm rqm = tm.rqm;
					String prefixM = rqm.getPrefix();
					String nameM = rqm.getName();
					pref.add(prefixM);
					
					kontrolaName(prefixM, nameM);
				}
			}
		}
	}
	
	/**
	 * Zpracuje testovaci sadu a rekurzivne i vsechny jeji podsady az po TC.
	 * @param tsT testovaci sada TS
	 * @param pref seznam, do ktereho se pridavaji nalezene prefixy
	 */
	private static void zpracujTc(TsT tsT, List<String> pref) {
		Ts ts = tsT.ts;
		String prefixS = ts.getPrefix();
		String nameS = ts.getName();
		pref.add(prefixS);
		kontrolaName(prefixS, nameS);
		
		// A nested TS list takes precedence; the TC list is read only when tsList is null.
		List<TsT> listS = ts.getTsList();
		if (listS != null) {
			for (TsT tss: listS) {
				zpracujTc(tss, pref);
			}
		}
		else {
			List<TcT> listC = ts.getTcList();
			if (listC != null) {
				for (TcT tct: listC) {
					Tc tc = tct.tc;
					String prefixC = tc.getPrefix();
					String nameC = tc.getName();
					pref.add(prefixC);
					
					kontrolaName(prefixC, nameC);
				}
			}
		}
	}

	/**
	 * Vybere seznam prefixu RQS.xx a RQM.xx.yy.
	 * @param rqsT seznam RQS, {@code null} pro chybejici nebo prazdny soubor
	 * @return seznam prefixu, prazdny pro {@code null}.
	 */
	private static List<String> getPrefixRqm(List<RqsT> rqsT) {
		List<String> pref = new ArrayList<String>();
		if (rqsT == null) {
			return pref;
		}
		for (RqsT rqs: rqsT) {
			zpracujRqm(rqs, pref);
		}

		return pref;
	}
	
	/**
	 * Vybere prefixy TS a TC, rekurzivne.
	 * 
	 * @param tsT seznam TS, {@code null} pro chybejici nebo prazdny soubor
	 * @return seznam prefixu, prazdny pro {@code null}.
	 */
	private static List<String> getPrefixTc(List<TsT> tsT) {
		List<String> pref = new ArrayList<String>();
		if (tsT == null) {
			return pref;
		}
		
		for (TsT ts: tsT) {
			zpracujTc(ts, pref);
		}

		return pref;
	}

	/**
	 * Kontroluje, ze name pro prefix je neprazdny String; jinak ukonci program s chybou.
	 * @param prefix prefix RQS, RQM, TS nebo TC.
	 * @param name polozka name pro uvedeny prefix.
	 */
	private static void kontrolaName(String prefix, String name) {
		// A missing (null) or empty name is rejected. The first failure ends the program and
		// skips all later checks.
		if (name == null || name.isEmpty()) {
			System.err.println("Za " + prefix + " neni uvedeno pojmenovani pozadavku" + BR);
			System.exit(CHYBA);
		}
	}

	public static void main(String[] args) {
		List<RqsT> rqsT = readJsonRqm();
		List<String> reqs = getPrefixRqm(rqsT);
		
		// removeAll drops every occurrence of each found prefix, so duplicates are not reported.
		// Found prefixes absent from the pattern are ignored as well.
		List<String> chybi = new ArrayList<String>(reqsVzor);
		chybi.removeAll(reqs);
		// Order is compared only when something is missing; a complete set in a different order
		// still exits with OK.
		if (chybi.size() > 0) {
			System.err.println("Chybějící RQS nebo RQM:" + BR + chybi + BR);
			// vypise prvni chybne umisteny pozadavek
			for (int i = 0; i < reqsVzor.size(); i++) {
				// If the found list is shorter, no position is printed, only the error code is
				// set.
				if (i >= reqs.size()) {
					navratovyKod = CHYBA;
					break;
				}
				// Reports the item at the first differing index. For pattern RQS.01, RQM.01.01,
				// RQM.01.02 and found RQS.01, RQM.01.02, index 1 prints RQM.01.02. A missing
				// prefix rules out a full positional match, so the loop always ends with CHYBA.
				if (!reqsVzor.get(i).equals(reqs.get(i))) {
					System.err.println("První chybně umístěný: " + reqs.get(i) + BR);
					navratovyKod = CHYBA;
					break;
				}	
			}
		}
		
		// Runs even after an RQM error, so one run reports both files.
		List<TsT> tsT = readJsonTc();

		List<String> tcs = getPrefixTc(tsT);
		
		chybi = new ArrayList<String>(testVzor);	
		chybi.removeAll(tcs);
		if (chybi.size() > 0) {
			System.err.println(BR + "Chybějící TS nebo TC:" + BR + chybi + BR);
			// vypise prvni chybne umisteny test
			for (int i = 0; i < testVzor.size(); i++) {
				if (i >= tcs.size()) {
					navratovyKod = CHYBA;
					break;
				}
				if (!testVzor.get(i).equals(tcs.get(i))) {
					System.err.println("První chybně umístěný: " + tcs.get(i) + BR);
					navratovyKod = CHYBA;
					break;
				}	
			}
		}
		
		System.exit(navratovyKod);
	}

}
