package com.TalraVia.RedisDataBus.Api.ThriftService;

import org.apache.thrift.TEnum;

/**
 * The number given to each constant is its Thrift wire value. findByValue maps numbers back by
 * hand, so a new constant needs a matching case there.
 */
public enum RedisColumnType implements TEnum {
  //Redis数据库支持的字符串类型
  TYPE_String(0),
  //Redis数据库支持的float类型
  TYPE_float(1),
  //Redis数据库支持的double类型
  TYPE_double(2),
  //Redis数据库支持的int类型
  TYPE_int(3),
  //Redis数据库支持的byte类型
  TYPE_byte(4),
  //Redis数据库支持的long类型
  TYPE_long(5),
  //Redis数据库支持的short类型
  TYPE_short(6),
  //Redis数据库支持的boolean类型
  TYPE_boolean(7),
  ;

  private final int value;

  private RedisColumnType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static RedisColumnType findByValue(int value) { 
    switch (value) {
      case 0:
        return TYPE_String;
      case 1:
        return TYPE_float;
      case 2:
        return TYPE_double;
      case 3:
        return TYPE_int;
      case 4:
        return TYPE_byte;
      case 5:
        return TYPE_long;
      case 6:
        return TYPE_short;
      case 7:
        return TYPE_boolean;
      default:
        // Unknown codes such as 8 or -1 return null rather than throwing, so callers must check
        // the result.
        return null;
    }
  }
}
