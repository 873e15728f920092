/*
 * Common insert contract: one entity, or a whole list of entities.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import java.util.List;

public interface BaseDAO<T> {
    void insert(T t);

    void insert(List<T> list);
}
