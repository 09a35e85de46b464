namespace java com.TalraVia.RedisDataBus.Api.ThriftService

/**
 * Redis数据表列类型
 */
enum RedisColumnType {
  //Redis数据库支持的字符串类型
  TYPE_String = 0,
  //Redis数据库支持的float类型
  TYPE_float = 1,
  //Redis数据库支持的double类型
  TYPE_double = 2,
  //Redis数据库支持的int类型
  TYPE_int = 3,
  //Redis数据库支持的byte类型
  TYPE_byte = 4,
  //Redis数据库支持的long类型
  TYPE_long = 5,
  //Redis数据库支持的short类型
  TYPE_short = 6,
  //Redis数据库支持的boolean类型
  TYPE_boolean = 7
}

/**
 * 操作异常
 */
exception ErrorOperation {
  1: string message
}

/**
 * 列定义：列名、类型及是否为索引列
 */
struct RedisContent {
  1: string strFieldName,
  2: RedisColumnType type,
  3: bool indexType
}

/**
 * Redis数据总线RPC服务
 */
service RedisDFRPCService {
  bool connect(1: string strClientHostname, 2: string strClientIPAddress) throws (1: ErrorOperation error),
  bool defineTableCommit(1: string strBuffer) throws (1: ErrorOperation error),
  bool delColumn(1: string strBuffer, 2: string strTable, 3: string strColumn) throws (1: ErrorOperation error),
  bool delRecord(1: string strBuffer, 2: string strTable, 3: map<string,string> conditions) throws (1: ErrorOperation error),
  bool delTable(1: string strBuffer, 2: string strTable) throws (1: ErrorOperation error),
  void disconnect() throws (1: ErrorOperation error),
  list<string> getCell(1: string strBuffer, 2: string strTable, 3: string strColumn, 4: map<string,string> conditions) throws (1: ErrorOperation error),
  RedisContent getColumnDefine(1: string strBuffer, 2: string strTable, 3: string strColumn) throws (1: ErrorOperation error)
}
