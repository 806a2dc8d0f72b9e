/*
 * Gson type token capturing Response<List<CostomerEntity>> so the generic list type survives
 * erasure when customer JSON is deserialized.
 */
package dorledex.com.channel.control.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.CostomerEntity;
import dorledex.com.channel.entity.Response;

class CustomerListTypeToken extends TypeToken<Response<List<CostomerEntity>>> {
        final FragmentCustomer customerFragment;

        CustomerListTypeToken(FragmentCustomer customerFragment) {
            this.customerFragment = customerFragment;
        }
    }
