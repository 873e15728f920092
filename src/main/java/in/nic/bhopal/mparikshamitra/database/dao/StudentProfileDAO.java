/*
 * Declares StudentProfile storage: base DAO writes, clearing all profiles, reading one.
 */
package in.nic.bhopal.mparikshamitra.database.dao;

import in.nic.bhopal.mparikshamitra.database.entities.profiles.StudentProfile;

public interface StudentProfileDAO extends BaseDAO<StudentProfile> {

    void delete();

    StudentProfile getAll();
}
