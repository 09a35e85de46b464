/*
 * Key operation codes whose toString drops the KEY_ prefix, while name() still returns the full
 * constant. So KEY_TTL prints as TTL, but valueOf("TTL") throws IllegalArgumentException.
 */
package com.TalraVia.RedisDataBus.Enum;

/**
 * 关键字操作码，toString 去掉 KEY_ 前缀
 */
public enum OpertaionCodeDF_Key {
	// 删除关键字
	@SuppressWarnings("serial")
	KEY_DEL{
		@Override
		public String toString() {
			return "DEL";
		}
	},
	// 按模式批量删除关键字
	@SuppressWarnings("serial")
	KEY_BATCH_DEL{
		@Override
		public String toString() {
			return "BATCH_DEL";
		}
	},
	// 设置关键字有效期
	@SuppressWarnings("serial")
	KEY_EXPIRE{
		@Override
		public String toString() {
			return "EXPIRE";
		}
	},
	// 获取关键字剩余有效期
	@SuppressWarnings("serial")
	KEY_TTL{
		@Override
		public String toString() {
			return "TTL";
		}
	},
	// 按模式查找关键字
	@SuppressWarnings("serial")
	KEY_KEYS{
		@Override
		public String toString() {
			return "KEYS";
		}
	}
}
