/*
 * Column indexes of a test-case row in the script sheet. `Runner` reads every one except
 * `EXECUTE`.
 */
package ixrelia.MobileFramework;

public class TSHeaders {
	public static final int TESTCASENAME = 0;
	public static final int EXECUTE = 1;
	public static final int TESTDATAPATH = 2;
	public static final int ITERATIONMODE = 3;
	public static final int STARTITERATION = 4;
	public static final int STOPITERATION = 5;
	public static final int TAGS = 6;
}
