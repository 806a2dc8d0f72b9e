/*
 * Gson type token for a Response wrapping a list of HouseTwoTypeEntity, keeping the list's element
 * type for deserialization.
 */
package dorledex.com.channel.control.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HouseTwoTypeEntity;
import dorledex.com.channel.entity.Response;

class PersonalInformationListType extends TypeToken<Response<List<HouseTwoTypeEntity>>> {
    final PersonalInformationActivity activity;
    PersonalInformationListType(PersonalInformationActivity activity) {
        super();
        this.activity = activity;
    }
}
