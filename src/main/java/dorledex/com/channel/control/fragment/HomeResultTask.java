/*
 * Runnable that dispatches a response text to one of the home fragment's parsers, chosen by the
 * tag on the accompanying Response2; the text is what gets parsed, not the Response2 itself.
 */
package dorledex.com.channel.control.fragment;

import dorledex.com.channel.net.message.Response2;

class HomeResultTask implements Runnable {
        final FragmentHome homeFragment;
        final Response2 result;
        final String text;

        /**
         * result is used only for its tag, so its own payload is never read here; text must suit
         * whichever parser that tag selects.
         */
        HomeResultTask(FragmentHome homeFragment, Response2 result, String text) {
            this.homeFragment = homeFragment;
            this.result = result;
            this.text = text;
        }

        @Override
        public void run() {
            // Tags 256, 257 and 258 choose banners, houses or the located city. Any other tag is
            // ignored without notice.
            switch (result.getTag()) {
                case 256:
                    homeFragment.parseBanners(text);
                    break;
                case 257:
                    homeFragment.parseHouses(text);
                    break;
                case 258:
                    homeFragment.parseRegion(text);
                    break;
            }
        }
    }
