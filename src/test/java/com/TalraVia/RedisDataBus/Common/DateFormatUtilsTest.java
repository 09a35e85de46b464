package com.TalraVia.RedisDataBus.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateFormatUtilsTest {

	@Test
	public void nextDateCarriesAcrossMonthAndYearEnd() {
		assertEquals("20240301", DateFormatUtils.getNextDate("20240229"));
		assertEquals("20250101", DateFormatUtils.getNextDate("20241231"));
	}

	@Test
	public void unparseableDateGivesNull() {
		assertNull(DateFormatUtils.formateDate("not a date"));
	}
}
