/*
 * Relays each TestNG keyword result to the Extent test last made by ExtentTestManager.startTest,
 * which must run first because that test is null until then; when the suite ends, it quits the
 * Appium session and then flushes the report.
 */
package ixrelia.mobile.reporting;

import ixrelia.MobileFramework.DriverFactory;

import org.testng.ISuite;
import org.testng.ISuiteListener;
import org.testng.ITestListener;
import org.testng.ITestResult;

public class TestStatusListener implements ITestListener, ISuiteListener {

	@Override
	public void onTestSuccess(ITestResult result) {
		ExtentTestManager.getTest().pass("Keyword " + result.getName() + " passed");
	}

	@Override
	public void onTestFailure(ITestResult result) {
		ExtentTestManager.getTest().fail(result.getThrowable());
	}

	@Override
	public void onTestSkipped(ITestResult result) {
		ExtentTestManager.getTest().skip("Keyword " + result.getName() + " skipped");
	}

	@Override
	public void onFinish(ISuite suite) {
		DriverFactory.quitDriver();
		ExtentTestManager.getReporter().flush();
	}
}
