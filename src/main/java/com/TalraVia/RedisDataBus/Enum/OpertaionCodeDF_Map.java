/*
 * Enumerates the operation codes for map (hash) values; each constant overrides toString to return
 * its word with the MAP_ prefix removed, so MAP_HGETALL gives "HGETALL", and lookup by valueOf
 * needs the prefixed name.
 */
package com.TalraVia.RedisDataBus.Enum;

public enum OpertaionCodeDF_Map {
	// 删除map键值对
	@SuppressWarnings("serial")
	MAP_HDEL{
		// The per-constant body only overrides toString, making each constant an anonymous
		// subclass; getDeclaringClass() rather than getClass() yields OpertaionCodeDF_Map.
		@Override
		public String toString() {
			return "HDEL";
		}
	},
	// 判断指定map键值对是否存在
	@SuppressWarnings("serial")
	MAP_HEXISTS{
		@Override
		public String toString() {
			return "HEXISTS";
		}
	},
	// 获取map中指定键的值
	@SuppressWarnings("serial")
	MAP_HGET{
		@Override
		public String toString() {
			return "HGET";
		}
	},
	// 批量获取map中所有键值对
	@SuppressWarnings("serial")
	MAP_BATCH_HGETALL{
		@Override
		public String toString() {
			return "BATCH_HGETALL";
		}
	},
	// 获取map中所有键值对
	@SuppressWarnings("serial")
	MAP_HGETALL{
		@Override
		public String toString() {
			return "HGETALL";
		}
	},
	// 获取map中包含所有数据键的数据
	@SuppressWarnings("serial")
	MAP_HKEYS{
		@Override
		public String toString() {
			return "HKEYS";
		}
	},
	// 获取map中包含所有数据价值的数据
	@SuppressWarnings("serial")
	MAP_HVALS{
		@Override
		public String toString() {
			return "HVALS";
		}
	},
	// 获得map的大小
	@SuppressWarnings("serial")
	MAP_HLEN{
		@Override
		public String toString() {
			return "HLEN";
		}
	},
	// 按字段获取map值
	@SuppressWarnings("serial")
	MAP_HMGET{
		@Override
		public String toString() {
			return "HMGET";
		}
	},
	// 添加值至map
	@SuppressWarnings("serial")
	MAP_HSET{
		@Override
		public String toString() {
			return "HSET";
		}
	},
	// 批量添加值至map
	@SuppressWarnings("serial")
	MAP_BATCH_HMSET{
		@Override
		public String toString() {
			// "BATCH_HMSET" and "HMSET" differ only by the BATCH_ prefix, so text comparisons must
			// match the whole word, not a suffix.
			return "BATCH_HMSET";
		}
	},
	// 添加一组map字段及其值
	@SuppressWarnings("serial")
	MAP_HMSET{
		@Override
		public String toString() {
			return "HMSET";
		}
	}
}
