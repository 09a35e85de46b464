/*
 * Enumerates operation codes for set values and geo entries; every constant overrides toString to
 * drop the SET_ prefix, so SET_GEOADD prints as "GEOADD" and SET_BATCH_SMEMBERS as
 * "BATCH_SMEMBERS". The five GEO codes sit in this enum beside the plain set codes, so a geo
 * operation is looked up here.
 */
package com.TalraVia.RedisDataBus.Enum;

public enum OpertaionCodeDF_Set {
	// 添加一个GEO（地理）元素
	@SuppressWarnings("serial")
	SET_GEOADD{
		// The per-constant body only overrides toString; getDeclaringClass() rather than
		// getClass() gives OpertaionCodeDF_Set for these constants.
		@Override
		public String toString() {
			return "GEOADD";
		}
	},
	// 获得两个GEO（地理）元素间的直线距离
	@SuppressWarnings("serial")
	SET_GEODIST{
		@Override
		public String toString() {
			return "GEODIST";
		}
	},
	// 获得GEO（地理）元素的hash码
	@SuppressWarnings("serial")
	SET_GEOHASH{
		@Override
		public String toString() {
			return "GEOHASH";
		}
	},
	// 获得GEO（地理）元素的经纬度
	@SuppressWarnings("serial")
	SET_GEOPOS{
		@Override
		public String toString() {
			return "GEOPOS";
		}
	},
	// 获得一片GEO（地理）区域的集合
	@SuppressWarnings("serial")
	SET_GEORADIUS{
		@Override
		public String toString() {
			return "GEORADIUS";
		}
	},
	// 批量向Set中添加值
	@SuppressWarnings("serial")
	SET_BATCH_SADD{
		@Override
		public String toString() {
			return "BATCH_SADD";
		}
	},
	// 向Set中添加值
	@SuppressWarnings("serial")
	SET_SADD{
		@Override
		public String toString() {
			return "SADD";
		}
	},
	// 获得Set的大小
	@SuppressWarnings("serial")
	SET_SCARD{
		@Override
		public String toString() {
			return "SCARD";
		}
	},
	// 判断某个成员是否存在
	@SuppressWarnings("serial")
	SET_SISMEMBER{
		@Override
		public String toString() {
			return "SISMEMBER";
		}
	},
	// 批量获取Set中的所有成员
	@SuppressWarnings("serial")
	SET_BATCH_SMEMBERS{
		@Override
		public String toString() {
			return "BATCH_SMEMBERS";
		}
	},
	// 获取Set中的所有成员
	@SuppressWarnings("serial")
	SET_SMEMBERS{
		@Override
		public String toString() {
			return "SMEMBERS";
		}
	},
	// 从Set中非重复性随机弹出一个值
	@SuppressWarnings("serial")
	SET_SPOP{
		@Override
		public String toString() {
			return "SPOP";
		}
	},
	// 从Set中删除某个成员
	@SuppressWarnings("serial")
	SET_SREM{
		@Override
		public String toString() {
			return "SREM";
		}
	},
	// 获取多个Set中成员的并集
	@SuppressWarnings("serial")
	SET_SUNIONSTORE{
		@Override
		public String toString() {
			// SUNIONSTORE is the last constant and has the highest ordinal; inserting constants
			// before it shifts the ordinals of those that follow.
			return "SUNIONSTORE";
		}
	}
}
