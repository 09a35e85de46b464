/*
 * Bucket operation codes whose toString drops the BUCKET_ prefix while name() keeps it. For
 * example, BUCKET_BATCH_GET prints as BATCH_GET, but valueOf needs the full name.
 */
package com.TalraVia.RedisDataBus.Enum;

/**
 * 普通对象操作码，toString 去掉 BUCKET_ 前缀
 */
public enum OpertaionCodeDF_Bucket {
	@SuppressWarnings("serial")
	BUCKET_SET{
		@Override
		public String toString() {
			return "SET";
		}
	},
	@SuppressWarnings("serial")
	BUCKET_GET{
		@Override
		public String toString() {
			return "GET";
		}
	},
	@SuppressWarnings("serial")
	BUCKET_GETSET{
		@Override
		public String toString() {
			return "GETSET";
		}
	},
	@SuppressWarnings("serial")
	BUCKET_BATCH_GET{
		@Override
		public String toString() {
			return "BATCH_GET";
		}
	},
	@SuppressWarnings("serial")
	BUCKET_BATCH_SET{
		@Override
		public String toString() {
			return "BATCH_SET";
		}
	}
}
