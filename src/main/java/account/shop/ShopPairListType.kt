/*
 * Gives Gson the full generic type for a list of string pairs.
 */
package account.shop

import com.google.gson.reflect.TypeToken

class ShopPairListType : TypeToken<List<Pair<String, String>>>()
