package com.bravirel.creditapply.stat;

/**
 * A table described by its name, create SQL and one upgrade SQL for every version change.
 */
class SqlTable implements TableSchema {

	private final String tableName;
	private final String createSql;
	private final String upgradeSql;

	SqlTable(String tableName, String createSql, String upgradeSql) {
		this.tableName = tableName;
		this.createSql = createSql;
		this.upgradeSql = upgradeSql;
	}

	@Override
	public String getCreateSql() {
		return createSql;
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public String getUpgradeSql(int old, int newV) {
		return upgradeSql;
	}
}
