/*
 * Lists the operation codes for list values as enum constants, each overriding toString to give a
 * short command word without the LIST_ prefix. So name() and toString() differ: LIST_LPUSH.name()
 * is "LIST_LPUSH", while toString() is "LPUSH". Text matched against these words has to use
 * toString(), and valueOf has to be given the prefixed name.
 */
package com.TalraVia.RedisDataBus.Enum;

public enum OpertaionCodeDF_List {
	// 批量左插入list键值元素
	@SuppressWarnings("serial")
	LIST_BATCH_LPUSH{
		// Each constant's body only overrides toString, which makes every constant an anonymous
		// subclass; getClass() on a constant is therefore not OpertaionCodeDF_List itself, while
		// getDeclaringClass() is.
		@Override
		public String toString() {
			// Batch forms keep a BATCH_ prefix in their word, so "BATCH_LPUSH" stays distinct from
			// the single-element "LPUSH".
			return "BATCH_LPUSH";
		}
	},
	// 批量右插入list键值元素
	@SuppressWarnings("serial")
	LIST_BATCH_RPUSH{
		@Override
		public String toString() {
			return "BATCH_RPUSH";
		}
	},
	// 左插入list键值元素
	@SuppressWarnings("serial")
	LIST_LPUSH{
		@Override
		public String toString() {
			return "LPUSH";
		}
	},
	// 右插入list键值元素
	@SuppressWarnings("serial")
	LIST_RPUSH{
		@Override
		public String toString() {
			return "RPUSH";
		}
	},
	// 右弹出list键值元素
	@SuppressWarnings("serial")
	LIST_RPOP{
		@Override
		public String toString() {
			return "RPOP";
		}
	},
	// 左弹出list键值元素
	@SuppressWarnings("serial")
	LIST_LPOP{
		@Override
		public String toString() {
			return "LPOP";
		}
	},
	// 右弹出list键值元素，并入列另一个list的左
	@SuppressWarnings("serial")
	LIST_RPOPLPUSH{
		@Override
		public String toString() {
			return "RPOPLPUSH";
		}
	},
	// 获取list元素个数
	@SuppressWarnings("serial")
	LIST_LLEN{
		@Override
		public String toString() {
			return "LLEN";
		}
	},
	// 批量获取list范围内元素
	@SuppressWarnings("serial")
	LIST_BATCH_LRANGE{
		@Override
		public String toString() {
			return "BATCH_LRANGE";
		}
	},
	// 获取list范围内元素
	@SuppressWarnings("serial")
	LIST_LRANGE{
		@Override
		public String toString() {
			return "LRANGE";
		}
	},
	// 删除list中指定元素
	@SuppressWarnings("serial")
	LIST_LREM{
		@Override
		public String toString() {
			return "LREM";
		}
	},
	// 更改list指定位置元素
	@SuppressWarnings("serial")
	LIST_LSET{
		@Override
		public String toString() {
			return "LSET";
		}
	},
	// 获取list指定位置元素
	@SuppressWarnings("serial")
	LIST_LINDEX{
		@Override
		public String toString() {
			return "LINDEX";
		}
	},
	// 阻塞式左弹出list键值元素
	@SuppressWarnings("serial")
	LIST_BLPOP{
		@Override
		public String toString() {
			return "BLPOP";
		}
	},
	// 阻塞式右弹出list键值元素
	@SuppressWarnings("serial")
	LIST_BRPOP{
		@Override
		public String toString() {
			return "BRPOP";
		}
	},
	// 阻塞式右弹出list键值元素，并入列另一个list的左
	@SuppressWarnings("serial")
	LIST_BRPOPLPUSH{
		@Override
		public String toString() {
			return "BRPOPLPUSH";
		}
	},
	// 通过键值判断list是否存在
	@SuppressWarnings("serial")
	LIST_EXISTS{
		@Override
		public String toString() {
			// valueOf takes the constant name LIST_EXISTS, not the word "EXISTS" that toString
			// returns.
			return "EXISTS";
		}
	}
}
