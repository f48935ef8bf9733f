/*
 * Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): a find limited by a where clause, whose
 * values are bound as parameters.
 */
package org.litepal.crud;

import org.litepal.crud.async.FindMultiExecutor;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class ClusterQuery {

	private final String where;
	private final String[] args;

	ClusterQuery(String... conditions) {
		where = conditions[0];
		args = Arrays.copyOfRange(conditions, 1, conditions.length);
	}

	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.query(modelClass, where, args);
	}

	public <T> FindMultiExecutor findAsync(final Class<T> modelClass) {
		return new FindMultiExecutor(new Callable<List<?>>() {
			@Override
			public List<?> call() {
				return find(modelClass);
			}
		});
	}
}
