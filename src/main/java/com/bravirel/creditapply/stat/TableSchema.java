package com.bravirel.creditapply.stat;

/**
 * A null or empty upgrade SQL is also treated as no change by StatDatabaseHelper.onUpgrade.
 */
interface TableSchema {
	/**
	 * 获取表的建表sql
	 */
    String getCreateSql();
    
    /**
     * 获取表名称
     */
    String getTableName();
    
    /**
     * @param old 上个版本号
     * @param newV 新版本号
     * @return do_not_update : 不更新；drop_table：销毁表；update sql语句
     */
    String getUpgradeSql(int old, int newV);
}
