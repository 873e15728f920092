/*
 * Declares reading the SchoolProfile table as one object, and clearing it.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import in.nic.bhopal.mparikshamitra.database.entities.profiles.SchoolProfile;

public interface SchoolProfileDAO extends BaseDAO<SchoolProfile> {

    SchoolProfile getAll();

    void delete();
}
