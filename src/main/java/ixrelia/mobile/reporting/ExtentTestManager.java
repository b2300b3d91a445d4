package ixrelia.mobile.reporting;

import ixrelia.MobileFramework.MobileFunctions;
import ixrelia.mobile.utilities.FileReaderManager;

import org.testng.Assert;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;
import com.aventstack.extentreports.MediaEntityBuilder;
import com.aventstack.extentreports.reporter.ExtentSparkReporter;

public class ExtentTestManager {
	private static ExtentReports extent;
	private static ExtentTest test;

	/**
	 * This method returns the report, creating it with a Spark HTML reporter at the configured path on first call
	 * 
	 * @return extent report
	 */
	public static synchronized ExtentReports getReporter() {
		if (extent == null) {
			extent = new ExtentReports();
			extent.attachReporter(new ExtentSparkReporter(FileReaderManager.getInstance().getConfigReader().get("report", "reports/ExtentReport.html")));
		}
		return extent;
	}

	/**
	 * This method creates the test that every following message is logged to
	 * 
	 * @param testName test name
	 * @param description test description
	 * @return created test
	 */
	public static ExtentTest startTest(String testName, String description) {
		test = getReporter().createTest(testName, description);
		return test;
	}

	/**
	 * This method returns the current test
	 * 
	 * @return current test
	 */
	public static ExtentTest getTest() {
		return test;
	}

	/**
	 * This method logs an info message to the current test
	 * 
	 * @param message message to log
	 */
	public static void setInfoMessageInReport(String message) {
		test.info(message);
	}

	/**
	 * This method logs a pass message to the current test
	 * 
	 * @param message message to log
	 */
	public static void setPassMessageInReport(String message) {
		test.pass(message);
	}

	/**
	 * This method logs a failure with a screenshot to the current test and fails the running keyword
	 * 
	 * @param message failure message
	 */
	public static void setFailMessageInReport(String message) {
		test.fail(message, MediaEntityBuilder.createScreenCaptureFromBase64String(MobileFunctions.takeScreenshot()).build());
		Assert.fail(message);
	}
}
