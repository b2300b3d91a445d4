/*
 * Runs the spreadsheet-driven Runner and TestReader end to end against the Appium server
 * StandInTest starts. It then checks the HTML report, the keyword parameter lookup and the error
 * messages for bad workbooks. Tests that point testScript or testScriptSheet at other workbooks
 * rely on restoreScript clearing them afterwards.
 */
package ixrelia.MobileFramework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;
import org.testng.xml.XmlSuite;

public class RunnerTest extends StandInTest {

	@AfterMethod
	public void restoreScript() {
		// ConfigReader.get reads system properties first, so leaving these set would send later
		// tests to the error workbook.
		System.clearProperty("testScript");
		System.clearProperty("testScriptSheet");
	}

	@Test
	public void runsTheExecuteYesRowsInTheirIterationModes() throws IOException {
		Runner.run(false);
		// The report path is the one StandInTest sets through the report property.
		String report = Files.readString(Path.of("target/test-report.html"));
		// Captures status, tags, test name and a one-digit iteration for each test entry of the
		// report, in report order.
		Matcher test = Pattern.compile("status=\"(\\w+)\"[^>]*tag=\"([^\"]*)\"[^>]*>\\s*<div[^>]*>\\s*<p class=\"name\"><div><b[^>]*>(\\w+)</b><span[^>]*>\\s*\\(iteration : (\\d)\\)").matcher(report);
		List<String> iterations = new ArrayList<>();
		while (test.find()) {
			iterations.add(test.group(3) + " " + test.group(4) + " " + test.group(1) + " " + test.group(2));
		}
		// LoginRange runs only iterations 2 and 3 and LoginAll both of its rows; the report must
		// also hold the Atlantis option failure.
		assertEquals(iterations, List.of("LoginOnce 1 pass smoke", "LoginRange 2 pass regression",
				"LoginRange 3 fail regression", "LoginAll 1 pass regression smoke", "LoginAll 2 pass regression smoke"));
		assertTrue(report.contains("Keyword selectCountry passed") && report.contains("java.lang.AssertionError: Option Atlantis"));

		// Answered from the data row the run loaded last, and the space after the comma is
		// tolerated.
		assertEquals(Runner.getKeywordParameters("-pUserName, -pCountry"), Map.of("UserName", "erin", "Country", "India"));
		assertEquals(Runner.getHeaders().keySet(), Set.of("TestCaseName", "Iteration", "scenarioName", "UserName", "Password", "Country"));
		// A column missing from the data sheet throws RuntimeException, while an empty parameter
		// string fails as an assertion.
		expectThrows(RuntimeException.class, () -> Runner.getKeywordParameters("-pEmail"));
		expectThrows(AssertionError.class, () -> Runner.getKeywordParameters(""));
	}

	@Test
	public void runsTheSuiteInParallelWhenAsked() {
		TestReader reader = new TestReader();
		reader.createTestSuite("Parallel");
		// Passing true sets the suite's parallel mode to TESTS.
		reader.run(true);
		assertEquals(reader.suite.getParallel(), XmlSuite.ParallelMode.TESTS);
	}

	@Test
	public void failsOnAKeywordMethodThatDoesNotExist() {
		TestReader reader = new TestReader();
		reader.createTestSuite("Misspelled");
		assertEquals(expectThrows(RuntimeException.class, () -> reader.createTest("LoginKeywords.logn", "ixrelia.example.LoginKeywords", "logn", "")).getMessage(),
				"Keyword method 'logn' doesn't exist in class 'ixrelia.example.LoginKeywords'");
	}

	@Test
	public void failsOnAWorkbookWithNothingToRunOrAnInvalidIterationMode() {
		System.setProperty("testScript", "src/test/resources/ErrorScripts.xlsx");
		System.setProperty("testScriptSheet", "NoneToRun");
		// Each message is checked exactly; the missing-sheet one is the text built in
		// ExcelReader.loadSheet.
		assertEquals(expectThrows(RuntimeException.class, () -> Runner.run(false)).getMessage(), "No test cases to run");
		System.setProperty("testScriptSheet", "Missing");
		assertEquals(expectThrows(RuntimeException.class, () -> Runner.run(false)).getMessage(), "Sheet Missing doesn't exist in src/test/resources/ErrorScripts.xlsx");
		System.setProperty("testScriptSheet", "BadMode");
		assertEquals(expectThrows(RuntimeException.class, () -> Runner.run(false)).getMessage(), "Invalid iteration mode 'RunSomeIterations' for testcase 'LoginOnce'");
	}
}
