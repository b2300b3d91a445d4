/*
 * Builds and runs a TestNG suite in memory, without an XML file. `createTestSuite` replaces
 * `suite` with a new one that carries the status listener. Each later `createTest` attaches one
 * test to it, so `createTestSuite` must come first. `run` then executes whatever tests have been
 * added.
 */
package ixrelia.MobileFramework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.testng.TestNG;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlInclude;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

public class TestReader{

	XmlSuite suite;

	public void createTestSuite(String suiteName) {
		List<String> listeners = new ArrayList<>();
		listeners.add("ixrelia.mobile.reporting.TestStatusListener");
		suite = new XmlSuite();
		suite.setName(suiteName);
		suite.setListeners(listeners);
	}

	/**
	 * Each test includes one class and one method, and passes `strParams` as the TestNG parameter
	 * "strParams". The existence check uses `getMethods`, so only public methods, including
	 * inherited ones, count.
	 */
	public void createTest(String testName,String className, String methodName,String strParams) {
		List<XmlInclude> includeMethods = new ArrayList<>();
		includeMethods.add(new XmlInclude(methodName));
		XmlClass testClass = new XmlClass();
		try {
			testClass.setClass(Class.forName(className));
			testClass.setIncludedMethods(includeMethods);
			if (Arrays.stream(testClass.getSupportClass().getMethods()).noneMatch(method -> method.getName().equals(methodName))) {
				throw new RuntimeException(String.format("Keyword method '%s' doesn't exist in class '%s'", methodName, className));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Map<String,String> testParameters = new HashMap<>();
		testParameters.put("strParams", strParams);
		XmlTest test = new XmlTest(suite);
		test.setName(testName);
		test.setParameters(testParameters);
		test.setXmlClasses(Arrays.asList(testClass));
	}

	public void run(boolean parallel) {
		TestNG tng = new TestNG();
		// In TESTS mode, each keyword's test can run on its own thread at the same time as the
		// others.
		if (parallel) {
			suite.setParallel(XmlSuite.ParallelMode.TESTS);
		}
		tng.setXmlSuites(Arrays.asList(suite));
		tng.run();
	}
}
