/*
 * Runs keyword-driven tests described in spreadsheets. `run` reads test-case rows through `excel`
 * and unpacks each row with `getScriptDetails`. It then loads the data sheet's headers into the
 * static `headers` and picks an iteration mode. For each iteration, `runOneIteration` loads that
 * data row into the static `testData`, opens a report entry and turns the row's keyword cells into
 * a TestNG suite through `reader`, which it then runs. Keyword methods run while `testData` and
 * `headers` hold the current iteration, so they can read it through `getKeywordParameters` and
 * `getHeaders`.
 */
package ixrelia.MobileFramework;

import ixrelia.mobile.reporting.ExtentTestManager;
import ixrelia.mobile.utilities.ExcelReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Runner{

	TestReader reader = new TestReader();
	ExcelReader excel = new ExcelReader();
	ExcelReader dataExcel = new ExcelReader();

	String scriptName;
	String testDataFile;
	String testDataSheet;
	String iterationMode;
	int startIter;
	int stopIter;
	static String[] headers;
	List<String> keywords;
	String className;
	String methodName;
	String strParams;
	int iterNum;
	String[] tags;
	private Object testTagName;
	private static Map<String,String> testData = new HashMap<>();
	boolean parallel;

	/**
	 * The test-data-path cell must hold "file,sheet"; without a comma, index 1 is out of bounds.
	 * Keyword cells are every column from 7 on, just after `TAGS` (6).
	 */
	private void getScriptDetails(List<String> testCase) {
		scriptName = testCase.get(TSHeaders.TESTCASENAME);
		testDataFile = testCase.get(TSHeaders.TESTDATAPATH).split(",")[0];
		testDataSheet = testCase.get(TSHeaders.TESTDATAPATH).split(",")[1];
		iterationMode = testCase.get(TSHeaders.ITERATIONMODE);
		startIter = Integer.parseInt(testCase.get(TSHeaders.STARTITERATION));
		stopIter = Integer.parseInt(testCase.get(TSHeaders.STOPITERATION));
		keywords = testCase.subList(7, testCase.size());
		tags = testCase.get(TSHeaders.TAGS).split(",");
	}

	/**
	 * Fields on the single `Runner` carry each test case's details into the iteration methods. The
	 * static `headers` is replaced for every test case.
	 */
	public static void run(boolean parallel) {
		Runner runner = new Runner();
		runner.parallel = parallel;
		List<List<String>> testCases = runner.excel.getTestCases();
		if(testCases.size() == 0) {
			throw new RuntimeException("No test cases to run");
		}
		for (List<String> testCase : testCases) {
			runner.getScriptDetails(testCase);
			headers = runner.dataExcel.getDataSheet(runner.testDataFile, runner.testDataSheet);
			if (runner.iterationMode.equals("RunAllIterations")) {
				runner.runAllIterations();
			} else if (runner.iterationMode.equals("RunOneIteration")) {
				runner.runOneIteration(runner.startIter);
			} else if (runner.iterationMode.equals("RunRangeOfIterations")) {
				runner.runRangeOfIterations();
			} else {
				throw new RuntimeException(
						String.format("Invalid iteration mode '%s' for testcase '%s'", runner.iterationMode, runner.scriptName));
			}

		}		
	}

	/**
	 * Starts the runner on the configured test script
	 * 
	 * @param args first argument true runs each iteration's keywords in parallel
	 */
	public static void main(String[] args) {
		run(args.length > 0 && Boolean.parseBoolean(args[0]));
	}

	/**
	 * Each comma-separated entry is trimmed and its first two characters are dropped; "-pUser,
	 * -pPin" gives keys "User" and "Pin". Each key is looked up in the current iteration's
	 * `testData`, and an absent key throws. The else branch reports a failure and returns null.
	 */
	public static Map<String,String> getKeywordParameters(String strParams) {
		if (strParams != "") {
			Map<String,String> data = new HashMap<String,String>();
			List<String> paramNames = Arrays.asList(strParams.split(",")).stream().map(param -> param.trim().substring("-p".length())).collect(Collectors.toList());
			for (String paramName : paramNames) {
				if(testData.containsKey(paramName)) {
					String paramValue = testData.get(paramName);
					data.put(paramName, paramValue);
				}
				else
					throw new RuntimeException(paramName + " doesn't exists in test data file");

			}
			return data;
		} else {
			ExtentTestManager.setFailMessageInReport("This method is expecting test data parameter names in test script excel, but none provided");
			return null;
		}
	}

	/**
	 * Every header of the current data sheet must have a non-null value in `testData`, or this
	 * throws. The result maps each header to this iteration's value.
	 */
	public static Map<String,String> getHeaders() {
		Map<String,String> data = new HashMap<String,String>();
		List<String> paramNames = Arrays.asList(headers).stream().map(param -> param.trim()).collect(Collectors.toList());
		for (String paramName : paramNames) {
			String paramValue = testData.get(paramName);
			if(paramValue != null) {
				data.put(paramName, paramValue);
			}
			else
				throw new RuntimeException(paramName + " doesn't exists");
		}
		return data;
	}

	/**
	 * The bounds are inclusive: start 2 and stop 4 run iterations 2, 3 and 4. When start equals
	 * stop, exactly one iteration runs.
	 */
	private void runRangeOfIterations() {
		if (startIter == stopIter) {
			runOneIteration(startIter);
		} else {
			for (int i = startIter; i <= stopIter; i = i+1) {
				iterNum= i;
				runOneIteration(iterNum);
			}
		}
	}

	/**
	 * `testData` is replaced before the suite runs, so keywords see only this iteration's row. A
	 * keyword cell such as "pkg.Login,\nsignIn,\n-pUser, -pPin" splits on ",\n" into class
	 * "pkg.Login" and method "signIn". With more than two pieces, `strParams` is taken from the
	 * first hyphen anywhere in the cell to its end, here "-pUser, -pPin". Empty cells are skipped,
	 * and a fresh suite is built for every iteration.
	 */
	private void runOneIteration(int iter) {
		iterNum = iter;
		testData = dataExcel.getTestData(testDataFile,scriptName,testDataSheet,Integer.toString(iterNum));
		testTagName = testData.get("scenarioName");
		ExtentTestManager.startTest("<div><b style='text-transform: capitalize;'>"+scriptName+"</b><span style='color:rgb(0, 59, 252); text-transform: capitalize; font-size: smaller;'>"
				+ "      (iteration : "+iter+")</span></div>","<p style='color:rgb(0, 59, 252); text-transform: capitalize;'><b>"+testTagName+"</b></p>");
		for (String tag : tags) {
			ExtentTestManager.getTest().assignCategory(tag);
		}
		reader.createTestSuite(scriptName);
		for (String keyword : keywords ) {
			if (!keyword.isEmpty()) {
				List<String> scripts = new ArrayList<>(Arrays.asList(keyword.split(",\n")));
				System.out.println("scripts size :::: "+scripts.size());
				className = scripts.get(0);
				methodName = scripts.get(1);
				strParams = scripts.size()>2?keyword.substring(keyword.indexOf("-")):"";
				reader.createTest(className+"."+methodName,className,methodName,strParams);
			}
		}			
		reader.run(parallel);
	}

	/**
	 * The start and stop rows from the data file replace whatever the script sheet gave for this
	 * test case.
	 */
	private void runAllIterations() {
		startIter = dataExcel.getTestCaseStartRow(scriptName);
		stopIter = dataExcel.getTestCaseEndRow(scriptName);
		for (int i = startIter; i <= stopIter; i=i+1) {
			iterNum = i;
			runOneIteration(iterNum);
		}
	}
}
