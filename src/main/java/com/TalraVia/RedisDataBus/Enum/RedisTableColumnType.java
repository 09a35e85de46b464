/*
 * Value types a table column can declare, held by RedisColumnContent.
 */
package com.TalraVia.RedisDataBus.Enum;

/**
 * 表的列类型
 */
public enum RedisTableColumnType {
	TYPE_String,
	TYPE_float,
	TYPE_double,
	TYPE_int,
	TYPE_byte,
	TYPE_long,
	TYPE_short,
	TYPE_boolean
}
