/*
 * Checks the next-day calculation across month and year ends (including the leap day of 2024), its
 * results when four threads call it at once, and that formatting an unparseable string yields null
 * instead of throwing.
 */
package com.TalraVia.RedisDataBus.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class DateFormatUtilsTest {

	@Test
	public void nextDateCarriesAcrossMonthAndYearEnd() {
		assertEquals("20240301", DateFormatUtils.getNextDate("20240229"));
		assertEquals("20250101", DateFormatUtils.getNextDate("20241231"));
	}

	@Test
	public void nextDateOnSeveralThreadsAtOnce() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<String>> results = new ArrayList<Future<String>>();
		for (int i = 0; i < 4; i++) {
			// Thread i works on its own day: i=0 checks "20240110" → "20240111", and i=3 checks
			// "20240113" → "20240114".
			final String day = "2024011" + i;
			final String next = "2024011" + (i + 1);
			results.add(pool.submit(new Callable<String>() {
				public String call() {
					for (int n = 0; n < 5000; n++) {
						String got = DateFormatUtils.getNextDate(day);
						if (!next.equals(got)) {
							// Returns the wrong result as text rather than asserting in the
							// worker, so the mismatch shows up through Future.get in the main
							// thread.
							return day + " gave " + got;
						}
					}
					return "ok";
				}
			}));
		}
		try {
			for (Future<String> result : results) {
				assertEquals("ok", result.get());
			}
		} finally {
			// Shutting down in finally releases the pool threads even when an assertion fails.
			pool.shutdown();
		}
	}

	@Test
	public void unparseableDateGivesNull() {
		assertNull(DateFormatUtils.formateDate("not a date"));
	}
}
