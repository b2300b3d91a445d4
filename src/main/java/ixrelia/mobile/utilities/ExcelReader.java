package ixrelia.mobile.utilities;

import ixrelia.MobileFramework.TSHeaders;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelReader {
	private final DataFormatter formatter = new DataFormatter();
	private Sheet sheet;
	private String[] headers;

	private Sheet loadSheet(String file, String sheetName) {
		try (FileInputStream in = new FileInputStream(file)) {
			Sheet found = WorkbookFactory.create(in).getSheet(sheetName);
			if (found == null) {
				throw new RuntimeException("Sheet " + sheetName + " doesn't exist in " + file);
			}
			return found;
		} catch (IOException e) {
			throw new RuntimeException("Failed to read workbook " + file, e);
		}
	}

	private List<String> getCells(Row row) {
		List<String> cells = new ArrayList<>();
		for (int i = 0; row != null && i < row.getLastCellNum(); i++) {
			cells.add(formatter.formatCellValue(row.getCell(i)));
		}
		return cells;
	}

	/**
	 * This method returns the rows of the configured test script sheet whose Execute cell is Yes
	 * 
	 * @return each test case as the list of its cell texts
	 */
	public List<List<String>> getTestCases() {
		ConfigReader config = FileReaderManager.getInstance().getConfigReader();
		Sheet script = loadSheet(config.get("testScript", "TestScript.xlsx"), config.get("testScriptSheet", "TestScript"));
		List<List<String>> testCases = new ArrayList<>();
		for (Row row : script) {
			List<String> cells = getCells(row);
			if (row.getRowNum() > 0 && cells.size() > TSHeaders.EXECUTE && cells.get(TSHeaders.EXECUTE).equalsIgnoreCase("Yes")) {
				testCases.add(cells);
			}
		}
		return testCases;
	}

	/**
	 * This method loads the data sheet of the given workbook
	 * 
	 * @param file data workbook path
	 * @param sheetName data sheet name
	 * @return the column names of the header row
	 */
	public String[] getDataSheet(String file, String sheetName) {
		sheet = loadSheet(file, sheetName);
		headers = getCells(sheet.getRow(0)).toArray(new String[0]);
		return headers;
	}

	/**
	 * This method returns the row of the given test case and iteration in the data sheet
	 * 
	 * @param file data workbook path
	 * @param testCaseName test case name
	 * @param sheetName data sheet name
	 * @param iteration iteration number
	 * @return map from column name to cell text
	 */
	public Map<String,String> getTestData(String file, String testCaseName, String sheetName, String iteration) {
		getDataSheet(file, sheetName);
		for (Row row : sheet) {
			List<String> cells = getCells(row);
			if (cells.size() > 1 && cells.get(0).equals(testCaseName) && cells.get(1).equals(iteration)) {
				Map<String,String> data = new HashMap<>();
				for (int i = 0; i < headers.length; i++) {
					data.put(headers[i], i < cells.size() ? cells.get(i) : "");
				}
				return data;
			}
		}
		throw new RuntimeException(String.format("Iteration %s of test case %s doesn't exist in sheet %s of %s", iteration, testCaseName, sheetName, file));
	}

	private List<Integer> getIterations(String testCaseName) {
		List<Integer> iterations = new ArrayList<>();
		for (Row row : sheet) {
			List<String> cells = getCells(row);
			if (row.getRowNum() > 0 && cells.size() > 1 && cells.get(0).equals(testCaseName)) {
				iterations.add(Integer.parseInt(cells.get(1)));
			}
		}
		if (iterations.isEmpty()) {
			throw new RuntimeException("Test case " + testCaseName + " doesn't exist in data sheet " + sheet.getSheetName());
		}
		return iterations;
	}

	/**
	 * This method returns the first iteration number of the test case in the loaded data sheet
	 * 
	 * @param testCaseName test case name
	 * @return first iteration number
	 */
	public int getTestCaseStartRow(String testCaseName) {
		return getIterations(testCaseName).get(0);
	}

	/**
	 * This method returns the last iteration number of the test case in the loaded data sheet
	 * 
	 * @param testCaseName test case name
	 * @return last iteration number
	 */
	public int getTestCaseEndRow(String testCaseName) {
		List<Integer> iterations = getIterations(testCaseName);
		return iterations.get(iterations.size() - 1);
	}
}
