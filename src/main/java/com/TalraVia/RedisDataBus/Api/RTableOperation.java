package com.TalraVia.RedisDataBus.Api;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.RedisColumnContent;
import com.TalraVia.RedisDataBus.Object.RedisKey;

import java.util.List;
import java.util.Map;

/**
 * @Description: 表操作接口
 */
public interface RTableOperation {
	
	/** 表记录操作 */
	/**
	 * 新建表记录，自动为每条记录添加唯一UUID，键类别不存在的表，自动建表
	 * @param  columnNames 键类别，多个类别用“#”分隔
	 * @param  values 记录键值，多个值用“#”分隔
	 * @return 记录键Key
	 * @throws RedissonDBException 创建记录异常
	 */
	public RedisKey setRecord(String columnNames[], String values[]) throws RedissonDBException;
	
	/**
	 * 新建表记录，自动为每条记录添加唯一UUID，键类别不存在的表，自动建表
	 * @param values 列表集合，每条记录为一个String数据，记录创建信息以“#”分隔
	 * @param  add 是否Insert还是Replace添加，可传入null值
	 * @return true 创建成功 | false 创建失败
	 * @throws RedissonDBException 创建记录异常
	 */
	public boolean setRecord(List<String []> values, Map<String, List<String>> add)
			throws RedissonDBException;
	
	/**
	 * 删除表记录
	 * @param  rKey 查询匹配条件,格式为:KEY([CONDITION]#OR([FIELD],[VALUE]))
	 * @return true 删除成功 | false 删除失败
	 * @throws RedissonDBException 删除异常
	 */
	public boolean delRecord(Map<String, String> rKey) throws RedissonDBException;
	
	/**
	 * 查询表记录
	 * @param rKey 查询匹配条件,格式为:KEY([CONDITION]#OR([FIELD],[VALUE]))
	 * @return 查询结果
	 * @throws RedissonDBException 查询记录异常
	 */
	public List<String []> getRecord(Map<String, String> rKey)
			 throws RedissonDBException;
	
	/**
	 * 查询当前数据表总共有多少种内容类别
	 * @return 内容类别字符串数组
	 * @throws RedissonDBException 获取列别名异常
	 */
	public List<String> getColumnNameArray()
			 throws RedissonDBException;
	
	/**
	 * 查询当前数据表某内容的详细定义信息
	 * @param columnName 内容类别名称
	 * @return 内容类别定义信息
	 * @throws RedissonDBException 获取列信息异常
	 */
	public RedisColumnContent getColumnDefine(String columnName)
			 throws RedissonDBException;
	
	/**
	 * 根据某特定内容类别名获取对应列索引
	 * @param columnName 某特定内容类别名称
	 * @return 列索引
	 * @throws RedissonDBException 获取列索引异常
	 */
	public short getColumnIndex(String columnName)
			 throws RedissonDBException;
	
	/**
	 * 获取Redis数据表中某行列结果值，如果返回一个记录则为正常结果，不可能用行列索引获得多条结果
	 * @param columnName    单元格所在列类别名（根据列类别名确定返回结果为哪一列）
	 * @param rKey 行匹配条件,可以进行多个值匹配（行以外的其他匹配条件会被自动忽略）,格式为:[FIELD]=[VALUE]#[OR|AND][FIELD]=[VALUE]
	 * @return 根据行列定位到Redis数据表中某一个内容值
	 * @throws RedissonDBException 获取单元格信息异常
	 */
	public List<String> getCell(String columnName, Map<String, String> rKey)
			 throws RedissonDBException;
	
	/**
	 * 根据行列索引修改Redis数据表中某一单元格的值
	 * @param columnName 单元格所在列类别名（根据列类别名确定返回结果为哪一列,具体值以数据表中列定义编号为准,不是列名哦）
	 * @param rKey 行匹配条件,可以进行多个值匹配（行以外的其他匹配条件会被自动忽略）,格式为:[FIELD]=[VALUE]#[OR|AND][FIELD]=[VALUE]
	 * @param value 修改值
	 * @return true 修改成功 | false 修改失败
	 * @throws RedissonDBException 设定单元格信息异常
	 */
	public boolean setCell(String columnName, String value, Map<String, String> rKey)
			 throws RedissonDBException;
	
	/**
	 * 对某一行记录数据的多个列值进行修改
	 * @param value 列索引和值，短整型在前，字符串在后
	 * @param rKey 行匹配条件,可以进行多个值匹配（行以外的其他匹配条件会被自动忽略）,格式为:[FIELD]=[VALUE]#[OR|AND][FIELD]=[VALUE]
	 * @return true 修改成功 | false 修改失败
	 * @throws RedissonDBException 设定单元格信息异常
	 */
	public boolean setCells(Map<Short, String> value, Map<String, String> rKey)
			 throws RedissonDBException;
	
	/*****************************************************************
    * Key二进制数据存储的通用操作
    *****************************************************************/
	/** 文件内容专用操作,二进制文件内容 */
	
	/**
	 * 向文件数据表新建文件记录
	 * @param columnNames 文件信息键类别,日期#文件类型#文件名#经度#纬度#高度
	 * @param values 信息键值,日期#文件类型#文件名#经度#纬度#高度
	 * @param value  文件数据值,数据存储的二进制值
	 * @return true 添加成功 | false 添加失败
	 * @throws RedissonDBException 添加异常
	 */
	public boolean setFileRecord(String[] columnNames, String[] values, byte[] value)
			 throws RedissonDBException;
	
	/**
	 * 提取Redis服务器中二进制文件，需要提供一个表号,一个配准因子
	 * @param tab    表名(文件夹名)
     * @param key    键名(文件名)
	 * @return byte值
	 * @throws RedissonDBException
	 */
	public List<byte[]> getFile(String tab, String key)
			 throws RedissonDBException;
	
	/**
	 * 向Redis服务器添加二进制文件,表中无此文件名时为添加,有则替换已有文件
	 * @param tab    表名(文件夹名)
     * @param key    键名(文件名)
	 * @param value  二进制文件流
	 * @return true 添加成功 | false 添加失败
	 * @throws RedissonDBException
	 */
	public boolean setFile(String tab, String key, byte[] value)
			 throws RedissonDBException;
	
	/*****************************************************************
    * Key任务数据存储的通用操作
    *****************************************************************/
	/**
	 * 向任务数据表新建任务记录
	 * @param columnNames 信息键类别,任务优先级(int)#编号(id)
	 * @param values 信息键值,任务优先级(int)#编号(id)
	 * @param value  任务执行记录,数据存储的业务数据值
	 * @return true 添加成功 | false 添加失败
	 * @throws RedissonDBException 添加异常
	 */
    public <V> boolean setTaskRecord(String[] columnNames, String[] values, List<V> value)
			throws RedissonDBException;
	
	/**
	 * 获取特定类型的任务（可用于多机负载均衡时，提供多个模型同时处理任务的场景）
	 * @param queueName 任务队列名称
	 * @param taskKey   任务主键
	 * @return 返回任务内容
	 * @throws RedissonDBException
	 */
    public <V> V getTask(String queueName, String taskKey)
			throws RedissonDBException;
    
    /**
	 * 获取特定类型的任务（可用于多机负载均衡时，提供多个模型同时处理任务的场景）
	 * @param queueName 任务队列名称
	 * @param taskKey   任务主键
	 * @param timeout   查询超时时间，秒为单位
	 * @return 返回任务内容
	 * @throws RedissonDBException
	 */
	public <V> V getTask(String queueName, String taskKey, long timeout)
			throws RedissonDBException;
	
	/**
	 * 设置自定义队列任务
	 * @param queueName 任务队列名称
	 * @param taskKey   任务主键
	 * @param value     任务内容
	 * @return true 设置成功 | false 设置失败
	 * @throws RedissonDBException
	 */
	public <V> boolean setTask(String queueName, String taskKey, V value)
			throws RedissonDBException;
	
	/**
	 * 删除自定义队列任务
	 * @param queueName 任务队列名称
	 * @param taskKey   任务主键
	 * @param value     任务内容
	 * @return true 删除成功 | false 删除失败
	 * @throws RedissonDBException
	 */
	public <V> boolean delFinishTask(String queueName,String taskKey, V value)
			throws RedissonDBException;
	
	/**
	 * 获取Key任务表中指定状态的任务列表
	 * @param queueName 任务队列名称
	 * @param taskKey   任务主键
	 * @return 指定状态的任务列表 
	 * @throws RedissonDBException
	 */
	public <V> List<V> getFailedTask(String queueName,String taskKey)
			throws RedissonDBException;
	
}
