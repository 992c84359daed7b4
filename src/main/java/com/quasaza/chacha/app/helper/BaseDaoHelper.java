/*
 * Declares an empty generic base tying a greenDAO AbstractDao type to an entity type and an ID
 * type; IEntity is an empty marker interface.
 */
package com.quasaza.chacha.app.helper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.greendao.AbstractDao;

@NBSInstrumented
public abstract class BaseDaoHelper<DAO extends AbstractDao,
        ENTITY extends BaseDaoHelper.IEntity, ID> {

    public interface IEntity<ID> {
    }
}
