package food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.discount.network.DiscountApi;
import app.discount.network.DiscountRemoteSource;
import app.order.state.OrderState;
import discount.DiscountViewModel;
import food.discount.DiscountAction;
import food.discount.DiscountUseCase;
import food.menu.model.DiscountInfoModel;
import food.menu.model.MenuModel;
import id.dana.food.danafoodapp.order.model.Amount;
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney;
import id.dana.food.danafooddata.datasource.network.order.model.PagingInfoRequestEntity;
import id.dana.food.danafooddata.managemenu.datasource.network.model.DiscountInfoEntity;
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest;
import id.dana.food.danafooddata.managemenu.datasource.network.model.ProductDataResult;
import java.math.BigDecimal;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import product.menu.ProductApi;
import product.menu.ProductMenuRepository;

/** A discount set on a menu item through the discount screen's model: the server keeps it and the screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {
    private final FoodServer food = new FoodServer();

    @After
    public void stop() {
        food.close();
    }

    @Test
    public void discountIsKeptAndShownOnTheItem() {
        DiscountRemoteSource source = new DiscountRemoteSource(food.getContext(), food.getNoAccount(), food.getRetrofit().create(DiscountApi.class));
        DiscountViewModel viewModel = new DiscountViewModel(new DiscountUseCase(source), new DiscountAction(source), food.getSchedulers());

        viewModel.handleDetails(new DiscountUseCase.Params("P-1", "216620000000000000001", food.getShopId(),
                new MultiCurrencyMoney("IDR", new BigDecimal(20000)), LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(3).toString(), ""));
        assertEquals(OrderState.Loading.INSTANCE, viewModel.getLiveData().getValue());

        ProductDataResult kept = new ProductMenuRepository(food.getContext(), food.getNoAccount(), food.getRetrofit().create(ProductApi.class))
                .manageMenu(new ManageMenuRequest(food.getShopId(), new PagingInfoRequestEntity("", "", 1, 10))).blockingGet()
                .getProductList().get(0);
        DiscountInfoEntity info = kept.getDiscountInfo();
        assertEquals(20000, kept.getPromoPrice().getAmount().intValue());
        assertTrue(info.isValid());

        // the item as the menu hands it to the discount screen
        MenuModel item = new MenuModel(kept.getProductId(), "", kept.getName(), "", "", new Amount("IDR", kept.getPrice().getAmount()),
                new Amount("IDR", kept.getPromoPrice().getAmount()), true,
                new DiscountInfoModel(new Amount("IDR", info.getAmount().getAmount()), info.getStartDate(), info.getEndDate(), info.isValid()), null);
        viewModel.handleMenu(item);
        assertEquals(new OrderState.DiscountValid(item), viewModel.getLiveData().getValue());

        viewModel.handleError(new DiscountAction.Params("P-1", "216620000000000000001", food.getShopId()));
        assertEquals(OrderState.Empty.INSTANCE, viewModel.getLiveData().getValue());
    }
}
