package com.example.stockprolite

import android.content.Context
import android.view.animation.Interpolator

class App {

    /** Interpolator logic for animating stuff in the UI */
    class AnimationClasses {

        /**
         * Produces 1 - e^(-t/amplitude) * cos(frequency * t): 0 at t = 0, settling to 1 as t
         * grows. With amplitude 1 and frequency 10, t = 1 gives about 1 + 0.368 * 0.839 ≈ 1.31, an
         * overshoot past the end value. Amplitude must be nonzero, since 0 makes t = 0 compute 0/0
         * and return NaN.
         */
        class BounceInterpolator(var amplitude: Double, var frequency: Double) : Interpolator {
            /**
             * These starting values are always replaced in init and never reach getInterpolation.
             */
            private var mAmplitude = 1.toDouble()
            private var mFrequency = 10.toDouble()

            /**
             * The constructor values are copied once here, so setting amplitude or frequency later
             * does not change the animation.
             */
            init {
                mAmplitude = amplitude
                mFrequency = frequency
            }

            override fun getInterpolation(time: Float): Float {
                return (-1.0 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1).toFloat()
            }
        }
    }


    /** Important constants */
   class Constants {


       //using subscriptions that have start and endate
        val usingEndateSubscription : Boolean
            get() = usingDateEncryption

        /**
         * usingEndateSubscription reads this flag, so changing it also switches that property.
         */
        var usingDateEncryption = true

        var second = 1000
        var minute = 60 * second
        var hour = 60 * minute
        /**
         * All durations are in milliseconds, so this is 1000 * 60 * 60 * 24 = 86,400,000, well
         * inside Int range. Each value is computed once at construction, so changing second
         * afterwards leaves minute, hour and this delay unchanged.
         */
        var checkRemaingSubDaysDelay = hour * 24

        //VAT of 16%
        val vatPercentage = 0.16F

        /**
         * Abrevs of the main documents
         */
        val docTypesAbrevs = arrayOf("VD", "CT", "QT", "FR", "F", "R")

        /**
         * Default shared preferences keys
         */
        class ForSharedPreferences {
            //for user training
            var userTraining = "USER_TRAINING"

            //for current training step that user is on
            var first_time_creatingAdminAccount = "1ST_TIME_CREATING_ADMIN_ACCOUNT"
            // Changing any key string here leaves values saved under the old key unread.
            var first_time_insertingStock = "1ST_TIME_INSERTING_STOCK"
            var first_time_makingSale = "1ST_TIME_MAKING_SALE"
            var first_time_viewingReport = "1ST_TIME_VIEWING_REPORT"
            var first_time_cancelingSale = "1ST_TIME_CANCELING_SALE"
            var first_time_moving_item = "1ST_TIME_MOVING_ITEM"

            //for user login
            var userLogin = "USER_LOGIN"
            var auto_login = "AUTO_LOGIN"

            var user_name = "USER_NAME"
            var user_pass = "USER_PASS"
        }


        /**
         * Every method returns exactly two strings: the top text at index 0 and the bottom text at
         * index 1. Texts are read from resources on each call, so they follow the context's
         * current locale.
         */
        class UserTutText(val context : Context) {

            /**
             * User training texts for inserting stock
             */
            fun getInsertStock_text() : ArrayList<String> {
                //array of top and bottom texts
                val topBottom = ArrayList<String>()

                //top text
                val usrTut_insertStock_topText =
                    context.resources.getString(R.string.welcome_to_stockpro)
                //bottom text
                val usrTut_insertStock_bottomText =
                    context.resources.getString(R.string.u_traing_1st_step)
                //jump tutorial text
                val usrSkipTutoral = context.resources.getString(R.string.u_traing_jump)

                topBottom.add(usrTut_insertStock_topText)
                // The skip hint is joined to the bottom text with no separator, so any spacing
                // must come from the string resources.
                topBottom.add(usrTut_insertStock_bottomText + usrSkipTutoral)
                return topBottom
            }






            /**
             * User training texts for making sale
             */
            fun getMakeSale_text(itemDesc: String) : ArrayList<String>{
                //array of top and bottom texts
                val topBottom = ArrayList<String>()

                //top text
                val usrTut_makeSale_topText =
                    context.resources.getString(R.string.u_traing_congrats) + " '" + itemDesc.trim() + "' " + context.resources.getString(
                        R.string.u_traing_was_reg_success
                    )
                //bottom text
                val usrTut_makeSale_bottomText =
                    context.resources.getString(R.string.u_traing_can_control_iten)

                // The item description is trimmed and wrapped in single quotes inside the
                // congratulation sentence.
                topBottom.add(usrTut_makeSale_topText)
                topBottom.add(usrTut_makeSale_bottomText)
                return topBottom
            }







            /**
             * User training texts for viewing report
             */
            fun getViewReport_text(amountFromSale: String) : ArrayList<String>{
                //array of top and bottom texts
                val topBottom = ArrayList<String>()

                //top text
                val usrTut_viewReport_topText =
                    context.resources.getString(R.string.u_traing_the_u_made_brought) + " '" + amountFromSale.trim() + "'."//this dot shouldnt have a space before
                //bottom text
                val usrTut_viewReport_bottomText =
                    context.resources.getString(R.string.u_traing_stock_deducted)

                topBottom.add(usrTut_viewReport_topText)
                topBottom.add(usrTut_viewReport_bottomText)
                return topBottom
            }




            /**
             * User training text for cancel sale
             */
            fun getCancelSale_text(): ArrayList<String>  {
                //array of top and bottom texts
                val topBottom = ArrayList<String>()
                //top text
                val usrTut_cancelSale_topText =
                    context.resources.getString(R.string.u_traing_can_cancel_sale)
                //bottom text
                val usrTut_cancelSale_bottomText =
                    context.resources.getString(R.string.u_traing_stock_will_be_restored)

                topBottom.add(usrTut_cancelSale_topText)
                topBottom.add(usrTut_cancelSale_bottomText)
                return topBottom
            }




            /**
             * User training text for viewing stock movement details
             */
            fun getStockMvt_text() : ArrayList<String> {
                //array of top and bottom texts
                val topBottom = ArrayList<String>()
                //top text
                val usrTut_stockMvt_topText =
                    context.resources.getString(R.string.u_traing_can_make_entry)
                //bottom text
                val usrTut_stockMvt_bottomText =
                    context.resources.getString(R.string.u_traing_entry_explanation)

                topBottom.add(usrTut_stockMvt_topText)
                topBottom.add(usrTut_stockMvt_bottomText)
                return topBottom
            }


        }















        /**
         * Default settings for StockPro
         */
        class StockProDefSettings {
            //days for free trial
            var days_freeTrial = 15

            //packages letter
            var mobilePkg = "M"
            var basicPkg = "B"
            var plusPkg = "P"
            var enterprisePkg = "E"

            //StockPro price list
            var amount_mobile = 870f
            var amount_basic = 1400f
            var amount_plus = 2300f
            var amount_enterprise = 3200f

            //Major limits
            var android_cashiers_limit = 2

            //free trial
            var freeTrial_cashiers_limit = 1

            //basic
            var basic_cashiers_limit = 3

            //plus
            var plus_cashiers_limit = 5

            //enterprise
            var enterprise_cashiers_limit = 9
        }
   }
}
